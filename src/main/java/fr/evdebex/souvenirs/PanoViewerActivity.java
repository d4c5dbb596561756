/*
 * Displays a PanoView as the whole screen, loading the image URI from an incoming share intent.
 */
package fr.evdebex.souvenirs;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import fr.evdebex.souvenirs.view.PanoView;

public class PanoViewerActivity extends AppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Intent intent = getIntent();
    String action = intent.getAction();
    String type = intent.getType();

    Uri panoUri = null;

    // Only a send action with this exact panorama MIME type supplies a URI; otherwise null is
    // passed to setPanoUri.
    if (Intent.ACTION_SEND.equals(action) && "application/vnd.google.panorama360+jpg".equals(type)) {
      panoUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    PanoView view = new PanoView(this);
    setContentView(view);

    view.setPanoUri(panoUri);
  }


}
