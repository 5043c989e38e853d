package unnamed;

/**
 * <p>A field based on powers of a generator integer, modulo some modulus.</p>
 *
 * @see ModulusPolynomial
 */
public final class ModulusGF {

  /**
   * Shared field with modulus 929 and generator 3; the tables are built once.
   */
  public static final ModulusGF FIELD = new ModulusGF(929, 3);

  private final int[] expTable;
  private final int[] logTable;
  private final ModulusPolynomial zero;
  private final ModulusPolynomial one;
  private final int size;

  private ModulusGF(int modulus, int generator) {
    this.size = modulus;
    this.expTable = new int[modulus];
    this.logTable = new int[modulus];
    int x = 1;
    // expTable[i] = 3^i mod 929, e.g. expTable[2] = 9. x stays below 929, so x * 3 never overflows
    // an int.
    for (int i = 0; i < modulus; i++) {
      expTable[i] = x;
      x = (x * generator) % modulus;
    }
    // Stops at modulus - 1 because expTable[928] wraps back to 1 (Fermat) and would overwrite
    // logTable[1] = 0.
    for (int i = 0; i < modulus - 1; i++) {
      logTable[expTable[i]] = i;
    }
    // logTable[0] == 0 but this should never be used
    zero = new ModulusPolynomial(this, new int[]{0});
    one = new ModulusPolynomial(this, new int[]{1});
  }

  public ModulusPolynomial getZero() {
    return zero;
  }

  public ModulusPolynomial getOne() {
    return one;
  }

  /**
   * @return the monomial representing coefficient * x^degree
   */
  public ModulusPolynomial buildMonomial(int degree, int coefficient) {
    if (degree < 0) {
      throw new IllegalArgumentException();
    }
    if (coefficient == 0) {
      return zero;
    }
    int[] coefficients = new int[degree + 1];
    coefficients[0] = coefficient;
    return new ModulusPolynomial(this, coefficients);
  }

  /**
   * @return sum of a and b in GF(size)
   */
  public int add(int a, int b) {
    return (a + b) % size;
  }

  /**
   * @return the generator to the power of a in GF(size)
   */
  public int exp(int a) {
    return expTable[a];
  }

  /**
   * @return log of a to the base of the generator in GF(size)
   */
  public int log(int a) {
    if (a == 0) {
      throw new IllegalArgumentException();
    }
    return logTable[a];
  }

  /**
   * @return multiplicative inverse of a
   */
  public int inverse(int a) {
    if (a == 0) {
      throw new ArithmeticException();
    }
    // Since a^928 = 1, the inverse is generator^(928 - log a).
    return expTable[size - logTable[a] - 1];
  }

  /**
   * @return product of a and b in GF(size)
   */
  public int multiply(int a, int b) {
    if (a == 0 || b == 0) {
      return 0;
    }
    // Exponents are summed modulo size - 1, the order of the nonzero elements.
    return expTable[(logTable[a] + logTable[b]) % (size - 1)];
  }

  public int getSize() {
    return size;
  }

  public int subtract(int a, int b) {
    // Adds size first, so the result stays non-negative for inputs in [0, size).
    return (a + size - b) % size;
  }
}
