/*
 * Moves the editing screen's body template one step forward. It loads drawable "img_" plus the new
 * index into templateBitmap and the body image view.
 */
package app.bodybuilder.ui;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import com.dalladex.bodybuilder.BodyBuilderEditing;

public final class NextImageClickListener implements View.OnClickListener {
    public final BodyBuilderEditing editing;

    public NextImageClickListener(BodyBuilderEditing editing) {
        this.editing = editing;
    }

    @Override
    public void onClick(View view) {
        // At 20 the index becomes 21 and img_21 is loaded. At 21 or above the index stays and only
        // a toast appears.
        if (editing.templateIndex >= 21) {
            Toast.makeText(editing, "No more images", Toast.LENGTH_SHORT).show();
        } else {
            editing.templateIndex++;
            int nextImageId = editing.activity.getResources().getIdentifier("img_" + editing.templateIndex,
                    "drawable", editing.activity.getPackageName());
            editing.templateBitmap = BitmapFactory.decodeResource(editing.getResources(), nextImageId);
            editing.binding.bodyImage.setImageBitmap(editing.templateBitmap);
        }
    }
}
