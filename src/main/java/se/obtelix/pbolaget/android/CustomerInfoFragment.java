/*
 * Customer information fragment that binds itself as the layout's EditDeleteListener. The edit
 * action opens a customer-service web page, and the delete action starts a feedback email only
 * when an app can handle it.
 */
package se.obtelix.pbolaget.android;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.feedback.FeedbackIntents;
import app.presenter.EditDeleteListener;
import app.ui.binding.ThreeIconBinding;

import kotlin.jvm.internal.Intrinsics;

public final class CustomerInfoFragment extends Fragment implements EditDeleteListener {

    private final void startIfResolvable(Intent intent) {
        // Skips the intent when no activity resolves it, which avoids ActivityNotFoundException.
        if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onEditClicked(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.operator.example/kundservice/")));
    }

    @Override
    public void onDeleteClicked(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Passes false as the flag, whereas ContactFragment passes its location state.
        Intent createFeedbackIntent = FeedbackIntents.createFeedbackIntent(getContext(), false);
        Intrinsics.checkNotNullExpressionValue(createFeedbackIntent, "emailIntent");
        startIfResolvable(createFeedbackIntent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ThreeIconBinding binding = ThreeIconBinding.inflate(inflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
        binding.setViewModel(this);
        View root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }
}
