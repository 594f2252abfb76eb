package app.ui2;

/**
 * Only two states, shown and hidden; a switch over it needs no other case.
 */
public enum ViewState {
   STATE_SHOW,
   STATE_HIDDEN;

}
