// Stand-in for the native part of Android's PdfDocument (not Android's code), for Robolectric,
// which has none: each page is drawn on a bitmap canvas, and writeTo writes a plain PDF with one
// JPEG image per page. Tests only.
package fr.evdebex.souvenirs.stubs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Replaces PdfDocument's page, write and close methods, keeping each finished page's bitmap in
 * order; Android's state checks are not made, so out-of-order calls throw nothing.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {
  private final List<Bitmap> pages = new ArrayList<>();
  private Bitmap current;

  @Implementation
  protected PdfDocument.Page startPage(PdfDocument.PageInfo info) throws ReflectiveOperationException {
    current = Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888);
    Constructor<PdfDocument.Page> pageConstructor = PdfDocument.Page.class.getDeclaredConstructor(Canvas.class, PdfDocument.PageInfo.class);
    pageConstructor.setAccessible(true);
    return pageConstructor.newInstance(new Canvas(current), info);
  }

  @Implementation
  protected void finishPage(PdfDocument.Page page) {
    // Ignores the page passed and adds the last started bitmap, where Android throws if it is not
    // the current page.
    pages.add(current);
  }

  /**
   * Does nothing, so later calls still work, unlike Android.
   */
  @Implementation
  protected void close() {
  }

  /** Objects: 1 catalog, 2 page tree, then per page: page, image, content stream. */
  @Implementation
  protected void writeTo(OutputStream out) throws IOException {
    ByteArrayOutputStream pdf = new ByteArrayOutputStream();
    List<Integer> offsets = new ArrayList<>();
    write(pdf, "%PDF-1.4\n");
    StringBuilder kids = new StringBuilder();
    for (int i = 0; i < pages.size(); i++) {
      kids.append(3 + 3 * i).append(" 0 R ");
    }
    offsets.add(pdf.size());
    write(pdf, "1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n");
    offsets.add(pdf.size());
    write(pdf, "2 0 obj << /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >> endobj\n");
    for (int i = 0; i < pages.size(); i++) {
      Bitmap page = pages.get(i);
      int w = page.getWidth();
      int h = page.getHeight();
      int object = 3 + 3 * i;
      offsets.add(pdf.size());
      write(pdf, object + " 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 " + w + " " + h + "] /Resources << /XObject << /Im "
          + (object + 1) + " 0 R >> >> /Contents " + (object + 2) + " 0 R >> endobj\n");
      ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
      page.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
      offsets.add(pdf.size());
      write(pdf, (object + 1) + " 0 obj << /Type /XObject /Subtype /Image /Width " + w + " /Height " + h
          + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /DCTDecode /Length " + jpeg.size() + " >> stream\n");
      jpeg.writeTo(pdf);
      write(pdf, "\nendstream endobj\n");
      String content = "q " + w + " 0 0 " + h + " 0 0 cm /Im Do Q";
      offsets.add(pdf.size());
      write(pdf, (object + 2) + " 0 obj << /Length " + content.length() + " >> stream\n" + content + "\nendstream endobj\n");
    }
    int xref = pdf.size();
    write(pdf, "xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
    for (int offset : offsets) {
      write(pdf, String.format("%010d 00000 n \n", offset));
    }
    write(pdf, "trailer << /Size " + (offsets.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + xref + "\n%%EOF\n");
    pdf.writeTo(out);
  }

  private static void write(ByteArrayOutputStream out, String text) {
    out.write(text.getBytes(StandardCharsets.ISO_8859_1), 0, text.length());
  }
}
