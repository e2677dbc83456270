package reflect;

/** A reference to a property, as handed to its delegate. */
public interface PropertyHandle {
}
