/*
 * Builds a square-tile grid of page style previews, three per row, and reports the tapped style's
 * index to a listener. onCreateView asks TilePageBuilder which styles fit the image and text
 * filters, inflates a preview for each, and lays them out with a cloned ConstraintSet, chaining
 * every full row horizontally and padding the last row with blank views. When no style fits, it
 * reveals a "none" message instead.
 */
package fr.evdebex.souvenirs.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;

import fr.evdebex.souvenirs.R;
import fr.evdebex.souvenirs.model.TilePageBuilder;

import java.util.Arrays;

public class SelectPageStyleFragment extends Fragment {

    public interface OnSelectPageStyleListener{
        void onStyleSelected(int style);
    }

    /**
     * Null when the no-argument constructor is used, as on recreation by the framework; taps are
     * then ignored.
     */
    private OnSelectPageStyleListener listener;
    private int imageFilter;
    private int textFilter;

    private static final int mCols = 3;

    public SelectPageStyleFragment() {
    }

    public SelectPageStyleFragment(OnSelectPageStyleListener listener, int imageFilter, int textFilter) {
        this.listener = listener;
        this.imageFilter = imageFilter;
        this.textFilter = textFilter;
    }

    public SelectPageStyleFragment(OnSelectPageStyleListener listener) {
        // Uses -1 for both filters and passes them on unchanged to isStyleFitted.
        this(listener, -1, -1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_select_page_style, container, false);

        ConstraintLayout mContainer = root.findViewById(R.id.preview_layout);

        // Holds the view ids of the current row, one slot per column; after a row is chained, the
        // same slots name the tiles that the next row's tops attach to.
        int[] mChaine = new int[mCols];
        mChaine[0] = R.id.preview_layout;

        ConstraintSet mConstraintSet = new ConstraintSet();
        // Cloning keeps the layout's existing constraints so applyTo at the end adds to them
        // rather than replacing them.
        mConstraintSet.clone(mContainer);

        final float[] mWeights = new float[mCols];
        // Equal weights in a spread chain give the three columns equal width.
        Arrays.fill(mWeights, 1.f);

        TilePageBuilder builder = new TilePageBuilder();

        int rowC = 0;
        int idx = 0;
        for (int j = 0; j < builder.getPageStyleMap().length; j++) {
            if (!builder.isStyleFitted(j, imageFilter, textFilter)) continue;
            View iv = builder.genPreview(j, mContainer, inflater);
            iv.setId(View.generateViewId());
            // Copied into a final local so each click lambda captures its own style index rather
            // than the loop variable.
            final int style = j;
            iv.setOnClickListener(v -> {
                if(listener != null) listener.onStyleSelected(style);
            });

            mContainer.addView(iv);

            // Width and height of 0 mean "match constraints"; with the 1:1 ratio each tile becomes
            // a square sized by its column.
            mConstraintSet.constrainWidth(iv.getId(), 0);
            mConstraintSet.constrainHeight(iv.getId(), 0);
            mConstraintSet.setDimensionRatio(iv.getId(), "1:1");

            if (rowC == 0) {
                mConstraintSet.connect(iv.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            } else {
                mConstraintSet.connect(iv.getId(), ConstraintSet.TOP, mChaine[idx % mCols], ConstraintSet.BOTTOM);
            }
            mChaine[idx % mCols] = iv.getId();
            idx++;

            // After the third tile of a row the chain is built and idx resets; with five fitting
            // styles, tiles 0 to 2 form row one, and tiles 3 and 4 attach under slots 0 and 1.
            if (idx >= mCols) {
                rowC++;

                mConstraintSet.createHorizontalChain(ConstraintSet.PARENT_ID, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT,
                        mChaine, mWeights, ConstraintSet.CHAIN_SPREAD);
                idx = 0;
            }
        }

        // Fill last missing row
        if (idx != 0) {
            // Fills the empty slots with blank square views so the last row still spreads over
            // three equal columns; in the five-style case, one spacer fills slot 2.
            for (int k = idx; k < mCols; k++) {
                View v = new View(getContext());
                v.setId(View.generateViewId());
                mContainer.addView(v);
                mConstraintSet.constrainWidth(v.getId(), 0);
                mConstraintSet.constrainHeight(v.getId(), 0);
                mConstraintSet.setDimensionRatio(v.getId(), "1:1");
                mChaine[k % mCols] = v.getId();
            }

            mConstraintSet.createHorizontalChain(ConstraintSet.PARENT_ID, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT,
                    mChaine, mWeights, ConstraintSet.CHAIN_SPREAD);
        }

        // Both counters at zero means no style passed isStyleFitted, so no tile was added.
        if (idx == 0 && rowC == 0) {
            TextView tv = root.findViewById(R.id.style_none_text);
            tv.setVisibility(View.VISIBLE);
        }

        mConstraintSet.applyTo(mContainer);
        return root;
    }
}
