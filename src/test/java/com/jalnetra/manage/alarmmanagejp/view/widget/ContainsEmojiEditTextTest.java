/*
 * Checks that ContainsEmojiEditText drops emoji both from setText and from text appended to its
 * Editable later, keeping other characters, including the space.
 */
package com.jalnetra.manage.alarmmanagejp.view.widget;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContainsEmojiEditTextTest {

    @Test
    public void emojiAreDroppedAndOtherTextKept() {
        ContainsEmojiEditText editText = new ContainsEmojiEditText(RuntimeEnvironment.getApplication());
        editText.setText("东门😀岗亭☀ A1");
        assertEquals("东门岗亭 A1", editText.getText().toString());
        // A thumbs-up with a skin-tone modifier appended through the Editable must leave the text
        // unchanged.
        editText.getText().append("👍🏻");
        assertEquals("东门岗亭 A1", editText.getText().toString());
    }
}
