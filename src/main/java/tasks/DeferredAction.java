/*
 * One action with no arguments that runs later; DispatchRunnableTest expects kind 4 to call
 * perform once.
 */
package tasks;

public interface DeferredAction {
    void perform();
}
