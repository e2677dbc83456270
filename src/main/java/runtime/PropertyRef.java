package runtime;

import reflect.PropertyHandle;

/** A property of a class, named with its getter's signature. */
public final class PropertyRef implements PropertyHandle {

    public final Class owner;
    public final String name;
    public final String signature;

    public PropertyRef(Class owner, String name, String signature) {
        this.owner = owner;
        this.name = name;
        this.signature = signature;
    }
}
