package viewmodel;

/**
 * Extra values handed to a view model initializer when it is created.
 */
public abstract class CreationExtras {
}
