/*
 * Marker interface that declares nothing beyond EditableSticker's setInEdit.
 */
package unnamed;

public interface EditableTextSticker extends EditableSticker {
}
