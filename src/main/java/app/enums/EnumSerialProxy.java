/*
 * Serialized form of EnumEntriesList that stores only the component enum class of the array.
 * readResolve rebuilds a fresh EnumEntriesList from that class's current constants, so
 * deserialization never hands out the proxy itself.
 */
package app.enums;

import java.io.Serializable;

import app.internal.StringUtils2;

public final class EnumSerialProxy<T extends Enum<T>> implements Serializable {
    private static final long serialVersionUID = 0L;
    private final Class<T> c;

    public EnumSerialProxy(T[] entries) {
        StringUtils2.checkNotNullParameter(entries, "entries");
        // For an array typed T[], the component type is the enum class that getEnumConstants is
        // later called on.
        Class<?> componentType = entries.getClass().getComponentType();
        StringUtils2.checkNotNull(componentType);
        this.c = (Class<T>) componentType;
    }

    private final Object readResolve() {
        T[] enumConstants = this.c.getEnumConstants();
        StringUtils2.checkNotNullExpressionValue(enumConstants, "c.enumConstants");
        return new EnumEntriesList((Enum[]) enumConstants);
    }
}
