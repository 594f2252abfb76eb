package app.wheel;

/**
 * 接收两个整数的类型；构造参数不会被保存。
 */
public final class IntPair {

    /**
     * Both arguments are discarded, so every instance carries no state and equality is by identity
     * only.
     */
    public IntPair(int first, int second) {
    }
}
