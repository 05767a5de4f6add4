/*
 * Lists media files for the album and shares the checked ones through the system chooser. The type
 * field picks both the folder and the MIME type, and checkType keeps only the MediaEvents of that
 * type. The rest of the listing comes from GoSee09MediaFragment through getMediaDir and
 * toDetailsPage.
 */
package com.welsaZa.android.view.main;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.PublicLibs.Realview.GoSee09MultiMediaBean;
import com.welsaZa.android.view.GoSee09MediaDetailsActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import event.MediaEvent;

import top.kdzn.gosee.android.R;

/**
 * The album's photo page (media type 0): the snapshots under the app's Pictures folder, one
 * folder per camera.
 */
public class GoSee09PhotoFragment extends GoSee09MediaFragment {

    public int type = 0;

    @Override
    public boolean checkType(MediaEvent event) {
        return event.getType() == type;
    }

    @Override
    public String getMediaDir() {
        // The player writes snapshots under photo/ and recordings under video/ (VideoCanvas.mediaPath).
        return new File(requireContext().getExternalFilesDir(null), type == 0 ? "photo" : "video").getPath();
    }

    @Override
    public void toDetailsPage(List<GoSee09MultiMediaBean> sources, int position) {
        GoSee09MediaDetailsActivity.start(getActivity(), sources, position);
    }

    /** Shares the checked files. */
    @Override
    public void share(List<GoSee09MultiMediaBean> mediaBeanList) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (GoSee09MultiMediaBean bean : mediaBeanList) {
            if (bean.isChecked()) {
                // The authority is the package name plus .FileProvider and must match the provider
                // declared for the app, or getUriForFile throws.
                uris.add(FileProvider.getUriForFile(requireContext(), requireContext().getPackageName() + ".FileProvider", new File(bean.getPath())));
            }
        }
        if (uris.isEmpty()) {
            Toast.makeText(getActivity(), R.string.no_file_s_selected, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE).setType(type == 0 ? "image/*" : "video/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        // This flag lets the chosen app read the content URIs; without it the receiver cannot open
        // the files.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, getString(R.string.shares_)));
    }
}
