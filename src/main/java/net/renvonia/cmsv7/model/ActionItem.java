package net.renvonia.cmsv7.model;

/**
 * An entry of a title popup menu. The popup hands it to its item listener; nothing reads it yet.
 */
public class ActionItem {
}
