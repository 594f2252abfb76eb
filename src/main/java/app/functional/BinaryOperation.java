package app.functional;

public interface BinaryOperation {
   Object invoke(Object first, Object second);
}
