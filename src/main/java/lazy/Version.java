package lazy;

import kotlin.ranges.IntRange;
import app.util.StringUtils2;

/**
 * Fixed version 1.9.10. Ordering, equality and hashing use only the packed int.
 */
public final class Version implements Comparable {
    public static final Version CURRENT;
    public final int encoded;

    static{
        Version version = new Version();
        CURRENT = version;
    }

    public Version(){
        boolean flag =
                new IntRange(0, 255).contains(1) &&
                        new IntRange(0, 255).contains(9) &&
                        new IntRange(0, 255).contains(10);
        // Worked value: 1 << 16 = 65536, plus 9 << 8 = 2304, plus 10 gives 67850.
        if(flag)
            // 1.9.10 packed as (major << 16) + (minor << 8) + patch
            encoded = 67850;
        else
            throw new IllegalArgumentException(("Version components are out of range: 1.9.10")
                    .toString());
    }

    @Override
    public final int compareTo(Object obj)
    {
        // A non-Version argument throws ClassCastException here.
        Version other = (Version) obj;
        StringUtils2.checkNotNullParameter(other, "other");
        // Both values come from the single constructor, so the subtraction cannot overflow.
        return encoded - other.encoded;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if(this != obj){
            Version version;
            if(obj instanceof Version)
                version = (Version)obj;
            else
                version = null;
            if(version != null)
                return encoded == version.encoded;
            else
                return false;
        } else
            return true;
    }

    @Override
    public final int hashCode()
    {
        return encoded;
    }

    @Override
    public final String toString()
    {
        // Must stay in step with the components packed in the constructor.
        return "1.9.10";
    }


}
