/*
 * Makes the PDF on a background thread as soon as the view is created. write renders the album
 * pages in order on the shared single-thread executor, and through handler posts each page's
 * progress, then done or a failure message, to the main thread. drawPage maps each element's
 * percent bounds, less the album margin, onto the square page, drawing texts with a centred layout
 * and pictures framed as the viewer frames them. The finished file is offered to other apps at
 * once, and the share button offers it again.
 */
package fr.evdebex.souvenirs.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.pdf.PdfDocument;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import fr.evdebex.souvenirs.R;
import fr.evdebex.souvenirs.model.Album;
import fr.evdebex.souvenirs.model.Albums;
import fr.evdebex.souvenirs.view.helpers.ZoomOffsetTransformation;
import fr.evdebex.souvenirs.viewmodel.AlbumViewModel;
import fr.evdebex.souvenirs.viewmodel.ElementViewModel;
import fr.evdebex.souvenirs.viewmodel.ImageElementViewModel;
import fr.evdebex.souvenirs.viewmodel.PageViewModel;
import fr.evdebex.souvenirs.viewmodel.TextElementViewModel;
import fr.evdebex.souvenirs.viewmodel.VideoElementViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Writes the album to a PDF in the app's files, one square page of `resolution` points per album
 * page with its texts and pictures, then offers the file to other apps.
 */
public class PdfPrepareAlbumFragment extends Fragment {
  /**
   * Static and single-threaded, so PDFs are written one at a time, whichever screen started them.
   */
  private static final ExecutorService executor = Executors.newSingleThreadExecutor();

  private final Handler handler = new Handler(Looper.getMainLooper());
  private ProgressBar progress;
  private TextView status;
  private Button share;

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_pdf_prepare_album, container, false);
    progress = view.findViewById(R.id.pdf_progress);
    status = view.findViewById(R.id.pdf_status);
    share = view.findViewById(R.id.pdf_share);
    PdfPrepareAlbumFragmentArgs args = PdfPrepareAlbumFragmentArgs.fromBundle(requireArguments());
    AlbumViewModel album = new AlbumViewModel(Albums.getInstance().getAlbum(args.getAlbumPath()));
    ArrayList<PageViewModel> pages = album.getLdPages().getValue();
    // An album with no pages writes nothing and only shows a message.
    if (pages.isEmpty()) {
      progress.setVisibility(View.GONE);
      status.setText(R.string.pdf_empty);
      return view;
    }
    progress.setMax(pages.size());
    // The background work uses the application context in place of the fragment's.
    Context context = requireContext().getApplicationContext();
    File file = pdfFile(context, album.getAlbum());
    executor.execute(() -> {
      try {
        write(context, album, pages, args.getResolution(), file);
        handler.post(() -> done(file));
      } catch (IOException | RuntimeException e) {
        Log.w("PdfPrepareAlbumFragment", "Cannot write " + file, e);
        handler.post(() -> status.setText(R.string.pdf_failure));
      }
    });
    return view;
  }

  /** files/pdf/&lt;album name&gt;.pdf, the name kept to the characters a file name takes. */
  static File pdfFile(Context context, Album album) {
    // Every character other than a letter, digit, space, dot, underscore or hyphen becomes an
    // underscore, so "Été 2020/Nice" gives "Été 2020_Nice"; a name blank after trimming falls back
    // to the album id.
    String name = album.getName().replaceAll("[^\\p{L}\\p{N} ._-]", "_").trim();
    return new File(new File(context.getFilesDir(), "pdf"), (name.isEmpty() ? album.getId().toString() : name) + ".pdf");
  }

  private void write(Context context, AlbumViewModel album, ArrayList<PageViewModel> pages, int resolution, File file) throws IOException {
    PdfDocument document = new PdfDocument();
    try {
      int margin = album.getAlbum().getElementMargin();
      for (int i = 0; i < pages.size(); i++) {
        // Each page is a square of resolution points, numbered from 1.
        PdfDocument.Page pdfPage = document.startPage(new PdfDocument.PageInfo.Builder(resolution, resolution, i + 1).create());
        drawPage(context, pdfPage.getCanvas(), pages.get(i), margin, resolution);
        document.finishPage(pdfPage);
        // A final copy for the posted lambda; the main thread shows the pages done so far.
        int done = i + 1;
        handler.post(() -> {
          progress.setProgress(done);
          status.setText(getString(R.string.pdf_progress, done, pages.size()));
        });
      }
      // The pdf folder under the app's files may not exist yet.
      file.getParentFile().mkdirs();
      try (FileOutputStream out = new FileOutputStream(file)) {
        document.writeTo(out);
      }
    } finally {
      // The document is closed whether or not writing succeeds.
      document.close();
    }
  }

  /** Draws the page's texts and pictures, each between its bounds less the album margin. */
  private static void drawPage(Context context, Canvas canvas, PageViewModel page, int margin, int size) {
    canvas.drawColor(Color.WHITE);
    for (ElementViewModel element : page.getLdElements().getValue()) {
      // Bounds are in percent of the page: with size 1000 and margin 2, left 0 and right 50 give
      // 20 and 480; multiplying before dividing keeps integer precision.
      Rect bounds = new Rect((element.getLeft().getValue() + margin) * size / 100, (element.getTop().getValue() + margin) * size / 100,
          (element.getRight().getValue() - margin) * size / 100, (element.getBottom().getValue() - margin) * size / 100);
      // An element the margin leaves with no area is skipped; elements other than texts and
      // pictures are not drawn.
      if (bounds.width() <= 0 || bounds.height() <= 0) {
        continue;
      }
      if (element instanceof TextElementViewModel) {
        drawText(context, canvas, ((TextElementViewModel) element).getText().getValue(), bounds);
      } else if (element instanceof ImageElementViewModel) {
        Bitmap picture = picture(context, (ImageElementViewModel) element, bounds);
        if (picture != null) {
          canvas.drawBitmap(picture, null, bounds, null);
        }
      }
    }
  }

  private static void drawText(Context context, Canvas canvas, String text, Rect bounds) {
    TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    paint.setColor(ContextCompat.getColor(context, R.color.textDefault));
    // Text size is an eighth of the box height: a 400 point box gives 50.
    paint.setTextSize(bounds.height() / 8f);
    StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, bounds.width())
        .setAlignment(Layout.Alignment.ALIGN_CENTER).build();
    canvas.save();
    canvas.clipRect(bounds);
    // Shorter text is centred vertically; taller text starts at the top and the clip cuts what
    // overflows below.
    canvas.translate(bounds.left, bounds.top + Math.max(0, (bounds.height() - layout.getHeight()) / 2f));
    layout.draw(canvas);
    canvas.restore();
  }

  /** The element's picture (a video's first frame) framed as the viewer shows it, or null. */
  private static Bitmap picture(Context context, ImageElementViewModel element, Rect bounds) {
    String path = element.getImagePath().getValue();
    if (path.isEmpty()) {
      return null;
    }
    Bitmap source;
    if (element instanceof VideoElementViewModel) {
      MediaMetadataRetriever retriever = new MediaMetadataRetriever();
      try {
        retriever.setDataSource(path);
        // Errors while reading the video leave source null, and the element is left out.
        source = retriever.getFrameAtTime();
      } catch (RuntimeException e) {
        source = null;
      } finally {
        try {
          retriever.release();
        } catch (IOException | RuntimeException e) {
          Log.w("PdfPrepareAlbumFragment", "Cannot release the video", e);
        }
      }
    } else {
      source = BitmapFactory.decodeFile(path);
    }
    if (source == null) {
      return null;
    }
    // The decoded bitmap is wrapped for Glide's transformations, which crop it to the box size:
    // offsets and zoom for a framed picture, a centre crop otherwise.
    BitmapPool pool = Glide.get(context).getBitmapPool();
    int zoom = element.getZoom().getValue();
    boolean framed = element.getTransformType().getValue() == ImageElementViewModel.TRANSFORM_ZOOM_OFFSET;
    return (framed ? new ZoomOffsetTransformation(element.getOffsetX().getValue(), element.getOffsetY().getValue(), zoom)
        : new CenterCrop()).transform(context, BitmapResource.obtain(source, pool), bounds.width(), bounds.height()).get();
  }

  private void done(File file) {
    // A fragment that has left its activity by the time the PDF is ready shows and offers nothing.
    if (getContext() == null) {
      return;
    }
    status.setText(getString(R.string.pdf_done, file.getName()));
    share.setVisibility(View.VISIBLE);
    share.setOnClickListener(v -> offer(file));
    // Offered at once; the button offers it again later.
    offer(file);
  }

  /** Offers the PDF to the apps that take one. */
  private void offer(File file) {
    Intent send = new Intent(Intent.ACTION_SEND);
    send.setType("application/pdf");
    // The authority must match the FileProvider the app declares, and the read grant lets the
    // receiving app open the content URI.
    send.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(requireContext(), requireContext().getPackageName() + ".provider", file));
    send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    startActivity(Intent.createChooser(send, getString(R.string.pdf_share)));
  }
}
