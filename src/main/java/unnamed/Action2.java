/*
 * Declares the one no-argument callback that every action class in these files implements.
 */
package unnamed;

public interface Action2 {
	public abstract void execute();
}
