package app.core;

public final class DefaultPanel extends TransitionSet
{
  
    // Transitions run one after another instead of together.
    {
        playTogether = false;
    }
    
    public DefaultPanel()
    {
        // Added in play order, so TransitionStep runs between the two TransitionSet2 steps.
        addTransition(new TransitionSet2(2));
        addTransition(new TransitionStep());
        addTransition(new TransitionSet2(1));
    }
}
