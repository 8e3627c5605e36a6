/* Stand-in for OpenSwing (org.openswing), which no package registry serves: written from this project's calls. */
package org.openswing.swing.table.columns.client;

/** A column of text attributes. */
public class TextColumn extends Column {

    private int maxCharacters = Integer.MAX_VALUE;

    public void setMaxCharacters(int maxCharacters) {
        this.maxCharacters = maxCharacters;
    }

    @Override
    public Object parse(String text) throws Exception {
        if (text != null && text.length() > maxCharacters) {
            throw new IllegalArgumentException(text);
        }
        return super.parse(text);
    }
}
