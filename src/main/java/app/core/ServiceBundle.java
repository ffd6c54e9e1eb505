package app.core;

/**
 * Holds three collaborators set once in the constructor, plus one shared TimestampHolder created
 * when the class is first loaded.
 */
public final class ServiceBundle implements ServiceFactory {
    public static final TimestampHolder DEFAULT_FACTORY;

    public final Extractor gateway;
    public final Format2 repository;
    public final ExtractorContext scheduler;

    static {
        // Built once in the static initializer and shared by all instances.
        DEFAULT_FACTORY = new TimestampHolder();
    }

    public ServiceBundle(Extractor aPresenter, Format2 baseRepository, ExtractorContext context) {
        super();
        gateway = aPresenter;
        repository = baseRepository;
        scheduler = context;
    }

}
