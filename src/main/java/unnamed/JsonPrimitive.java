/*
 * Holds one JSON scalar, a boolean, number or string (a char is stored as a one-character string),
 * as an immutable value. The getAs methods read the stored type directly or parse its string form.
 * equals and hashCode compare numbers by value: integral types as long and the rest as double, so
 * Integer 1 equals Long 1.
 */
package unnamed;

import com.google.gson.internal.LazilyParsedNumber;

import java.math.BigDecimal;
import java.math.BigInteger;
import com.bumptech.glide.util.Preconditions;
import com.google.gson.JsonElement;

public final class JsonPrimitive extends JsonElement {

    /**
     * Set only by the constructors, each of which passes its argument through checkNotNull first.
     */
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

    public JsonPrimitive(Character c) {
        // Stored as a String, so isString is true and getAsCharacter reads it back with charAt(0).
        value = Preconditions.checkNotNull(c).toString();
    }

    @Override
    public JsonPrimitive deepCopy() {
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
        // Integer 5 and Long 5 are equal here. Integer 1 and Double 1.0 fall through to the double
        // comparison and are also equal. The string "1" and Integer 1 reach value.equals and are
        // not equal.
        if (isIntegral(this) && isIntegral(other)) {
            return getAsNumber().longValue() == other.getAsNumber().longValue();
        }
        if (value instanceof Number && other.value instanceof Number) {
            double a = getAsNumber().doubleValue();
            double b = other.getAsNumber().doubleValue();
            // Standard double comparison; two NaNs count as equal
            return a == b || (Double.isNaN(a) && Double.isNaN(b));
        }
        return value.equals(other.value);
    }

    private static boolean isIntegral(JsonPrimitive primitive) {
        if (primitive.value instanceof Number) {
            Number number = (Number) primitive.value;
            // BigDecimal, Double, Float and LazilyParsedNumber are not in this list, so they are
            // compared as doubles.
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
        // Folds the 64-bit value into an int by XOR-ing its high and low halves; non-integral
        // numbers fold their double bits the same way.
        if (isIntegral(this)) {
            long value = getAsNumber().longValue();
            return (int) (value ^ (value >>> 32));
        }
        if (value instanceof Number) {
            long value = Double.doubleToLongBits(getAsNumber().doubleValue());
            return (int) (value ^ (value >>> 32));
        }
        return value.hashCode();
    }
    @Override
    public Number getAsNumber() {
        // A string value comes back as a LazilyParsedNumber over its text. A Boolean value fails
        // the cast with a ClassCastException.
        return value instanceof String ? new LazilyParsedNumber((String) value) : (Number) value;
    }

    @Override
    public String getAsString() {
        if (isNumber()) {
            return getAsNumber().toString();
        }
        if (isBoolean()) {
            return ((Boolean) value).toString();
        }
        return (String) value;
    }

    @Override
    public float getAsFloat() {
        // Non-numbers are parsed from their string form, so a Boolean or non-numeric text ends in
        // a NumberFormatException.
        return isNumber() ? getAsNumber().floatValue() : Float.parseFloat(getAsString());
    }

    @Override
    public double getAsDouble() {
        return isNumber() ? getAsNumber().doubleValue() : Double.parseDouble(getAsString());
    }

    @Override
    public BigDecimal getAsBigDecimal() {
        // Built from toString; for example, Integer 42 becomes BigDecimal 42, and a Boolean value
        // gives a NumberFormatException.
        return value instanceof BigDecimal ? (BigDecimal) value : new BigDecimal(value.toString());
    }

    @Override
    public BigInteger getAsBigInteger() {
        return value instanceof BigInteger ? (BigInteger) value : new BigInteger(value.toString());
    }

    @Override
    public long getAsLong() {
        return isNumber() ? getAsNumber().longValue() : Long.parseLong(getAsString());
    }

    @Override
    public int getAsInt() {
        return isNumber() ? getAsNumber().intValue() : Integer.parseInt(getAsString());
    }

    @Override
    public boolean getAsBoolean() {
        if (isBoolean()) {
            return (Boolean) value;
        }
        // parseBoolean is true only for the text "true" in any case, so a numeric 1 reads as
        // false.
        return Boolean.parseBoolean(getAsString());
    }

    @Override
    public char getAsCharacter() {
        // An empty string throws StringIndexOutOfBoundsException here.
        return getAsString().charAt(0);
    }

    @Override
    public byte getAsByte() {
        return isNumber() ? getAsNumber().byteValue() : Byte.parseByte(getAsString());
    }

    @Override
    public short getAsShort() {
        return isNumber() ? getAsNumber().shortValue() : Short.parseShort(getAsString());
    }
}
