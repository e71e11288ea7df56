/*
 * A single-method function from one Object to another, for passing behavior as a value.
 */
package unnamed;

public interface CallFunction {

    Object invoke(Object input);

}
