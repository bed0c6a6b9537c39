package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import se.obtelix.pbolaget.android.R;

/**
 * View binding of the history comment dialog (dialog_history_comment): the comment, the area name
 * and a close button, as HistoryDetailActivity shows them.
 */
public final class CommentDialogBinding implements ViewBinding {
    private final View rootView;
    public final TextView commentText;
    public final TextView areaNameText;
    public final View closeButton;

    private CommentDialogBinding(View rootView) {
        this.rootView = rootView;
        this.commentText = rootView.findViewById(R.id.commentText);
        this.areaNameText = rootView.findViewById(R.id.areaNameText);
        this.closeButton = rootView.findViewById(R.id.closeButton);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static CommentDialogBinding inflate(LayoutInflater inflater) {
        return new CommentDialogBinding(inflater.inflate(R.layout.dialog_history_comment, null, false));
    }
}
