/*
 * Gson factory that returns a single-type adapter, built around one deserializer and this factory,
 * only when a requested type matches the stored token. Otherwise it returns null, so Gson asks
 * other factories.
 */
package app.core;

public final class SingleTypeAdapterFactory
        implements TypeAdapterFactory
{

    public final ObjectDeserializer deserializer;
    public final boolean exactMatch;
    public final Class hierarchyType;
    public final TypeToken typeToken;

    public SingleTypeAdapterFactory(ObjectDeserializer typedeserializer, TypeToken typetoken, boolean flag)
    {
        if (typedeserializer instanceof ListenerBase) {
            ListenerBase listener = (ListenerBase) typedeserializer;
        }
        deserializer = typedeserializer;
        typeToken = typetoken;
        exactMatch = flag;
        hierarchyType = null;
    }

    @Override
    public final TypeAdapter create(Gson gson, TypeToken typetoken)
    {
        boolean flag;
        if (typeToken != null)
        {
            // With exactMatch, a stored token whose type is List.class also matches a request for
            // List<String>, whose raw type is List; without exactMatch, only equal tokens match.
            if (typeToken.equals(typetoken) || exactMatch && typeToken.type == typetoken.rawType)
            {
                flag = true;
            } else
            {
                flag = false;
            }
        } else
        {
            flag = hierarchyType.isAssignableFrom(typetoken.rawType);
        }
        if (flag)
        {
            return new SingleTypeAdapter(null, deserializer, gson, typetoken, this);
        }
        return null;
    }
}
