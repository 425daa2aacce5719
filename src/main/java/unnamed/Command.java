/*
 * Pairs a display label with the action that execute runs.
 */
package unnamed;

public interface Command {
    
    String getLabel();
    
    
    void execute();
    
}
