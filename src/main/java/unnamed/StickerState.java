/*
 * The fields are static, so a pick outlives any single adapter or activity until it is reset
 * explicitly.
 */
package unnamed;

/**
 * The text editor's current pick, shared by its lists. -1 means nothing is picked; every exit
 * from the editor without a result resets both.
 */
public class StickerState {
    public static int selectedId = -1;
    public static int selectedIndex = -1;
}
