package unnamed;

import com.google.gson.internal.LazilyParsedNumber;

import java.math.BigDecimal;
import java.math.BigInteger;

public final class JsonPrimitive extends Element {

    private final Object value;

    public JsonPrimitive(Boolean bool) {
        value = Preconditions.checkNotNull(bool);
    }

    public JsonPrimitive(Number number) {
        value = Preconditions.checkNotNull(number);
    }

    public JsonPrimitive(String string) {
        value = Preconditions.checkNotNull(string);
    }

    /**
     * A Character is stored as a one-char String, so it reads back as a string.
     */
    public JsonPrimitive(Character c) {
        value = Preconditions.checkNotNull(c).toString();
    }

    @Override
    public JsonPrimitive a() {
        // JsonPrimitives are immutable, so no need for a defensive copy
        return this;
    }

    public boolean isBoolean() {
        return value instanceof Boolean;
    }

    public boolean isNumber() {
        return value instanceof Number;
    }

    public boolean isString() {
        return value instanceof String;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        JsonPrimitive other = (JsonPrimitive) obj;
        if (value == null) {
            return other.value == null;
        }
        // Integral types compare by long value, so Integer 1 equals Long 1.
        if (isIntegral(this) && isIntegral(other)) {
            return o().longValue() == other.o().longValue();
        }
        // Other numbers compare as doubles, so Integer 1 equals Double 1.0. Two NaNs count as
        // equal here, unlike with ==.
        if (value instanceof Number && other.value instanceof Number) {
            double a = o().doubleValue();
            double b = other.o().doubleValue();
            // Standard double comparison; two NaNs count as equal
            return a == b || (Double.isNaN(a) && Double.isNaN(b));
        }
        return value.equals(other.value);
    }

    private static boolean isIntegral(JsonPrimitive primitive) {
        if (primitive.value instanceof Number) {
            Number number = (Number) primitive.value;
            return number instanceof BigInteger || number instanceof Long || number instanceof Integer
                    || number instanceof Short || number instanceof Byte;
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (value == null) {
            return 31;
        }
        // Integral values hash their long folded into an int. Other numbers hash their double
        // bits.
        if (isIntegral(this)) {
            long value = o().longValue();
            return (int) (value ^ (value >>> 32));
        }
        if (value instanceof Number) {
            long value = Double.doubleToLongBits(o().doubleValue());
            return (int) (value ^ (value >>> 32));
        }
        return value.hashCode();
    }
    @Override
    public Number o() {
        // Strings are read as lazily parsed numbers. A Boolean value fails the cast with
        // ClassCastException.
        return value instanceof String ? new LazilyParsedNumber((String) value) : (Number) value;
    }

    @Override
    public String q() {
        if (isNumber()) {
            return o().toString();
        }
        if (isBoolean()) {
            return ((Boolean) value).toString();
        }
        return (String) value;
    }

    @Override
    public float h() {
        return isNumber() ? o().floatValue() : Float.parseFloat(q());
    }

    @Override
    public double g() {
        return isNumber() ? o().doubleValue() : Double.parseDouble(q());
    }

    /**
     * Built from value.toString(), so "1.50" keeps its scale.
     */
    @Override
    public BigDecimal b() {
        return value instanceof BigDecimal ? (BigDecimal) value : new BigDecimal(value.toString());
    }

    @Override
    public BigInteger c() {
        return value instanceof BigInteger ? (BigInteger) value : new BigInteger(value.toString());
    }

    @Override
    public long n() {
        return isNumber() ? o().longValue() : Long.parseLong(q());
    }

    @Override
    public int i() {
        return isNumber() ? o().intValue() : Integer.parseInt(q());
    }

    @Override
    public boolean d() {
        // Non-boolean values are true only for the text "true", ignoring case.
        if (isBoolean()) {
            return (Boolean) value;
        }
        return Boolean.parseBoolean(q());
    }

    @Override
    public char f() {
        // An empty string throws StringIndexOutOfBoundsException.
        return q().charAt(0);
    }

    @Override
    public byte e() {
        return isNumber() ? o().byteValue() : Byte.parseByte(q());
    }

    @Override
    public short p() {
        return isNumber() ? o().shortValue() : Short.parseShort(q());
    }
}
