/*
 * A single-method contract that lets StickerTouchHelper switch a sticker's edit mode on or off.
 */
package unnamed;

/**
 * A sticker on the photo. In edit mode the sticker view draws its frame and icons around it.
 */
public interface EditableSticker {
    void setInEdit(boolean inEdit);
}
