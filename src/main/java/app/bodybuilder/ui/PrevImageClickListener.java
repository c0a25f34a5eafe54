/*
 * Moves the editing screen's body template one step back. It loads drawable "img_" plus the new
 * index into templateBitmap and the body image view.
 */
package app.bodybuilder.ui;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import com.dalladex.bodybuilder.BodyBuilderEditing;

public final class PrevImageClickListener implements View.OnClickListener {
    public final BodyBuilderEditing editing;

    public PrevImageClickListener(BodyBuilderEditing editing) {
        this.editing = editing;
    }

    @Override
    public void onClick(View view) {
        // At 1 the index becomes 0 and img_0 is loaded. At 0 or below the index stays and only a
        // toast appears.
        if (editing.templateIndex <= 0) {
            Toast.makeText(editing, "No more images", Toast.LENGTH_SHORT).show();
        } else {
            editing.templateIndex--;
            int prevImageId = editing.activity.getResources().getIdentifier("img_" + editing.templateIndex,
                    "drawable", editing.activity.getPackageName());
            editing.templateBitmap = BitmapFactory.decodeResource(editing.getResources(), prevImageId);
            editing.binding.bodyImage.setImageBitmap(editing.templateBitmap);
        }
    }
}
