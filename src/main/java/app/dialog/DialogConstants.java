/*
 * Holds one mutable static int setting shared across the program.
 */
package app.dialog;

public class DialogConstants {
    public static int bannerInterval = 8;
}
