/*
 * Synchronises one album with a Nextcloud server and reports the outcome through two LiveData
 * values: the sync state and whether the album is shared. The launch methods queue work on one
 * static single-thread executor shared by every album, so syncs and checks of all albums run one
 * after another, never at once. sync creates the remote folders, uploads every file over WebDAV
 * PUT and then reads the shares; isOnServer compares local and remote file sizes folder by folder.
 * The server address and credentials are read from NCUtils on each request, so a settings change
 * applies to the next call.
 */
package fr.evdebex.souvenirs.model.nc;

import android.util.Log;
import android.util.Xml;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import fr.evdebex.souvenirs.model.Album;
import fr.evdebex.souvenirs.viewmodel.utils.NCUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Credentials;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * An album's copy on the Nextcloud server set in the settings: the album's folder is uploaded
 * over WebDAV to Souvenirs/&lt;folder&gt; in the user's files and compared with the files there,
 * and its shares are read and deleted through the OCS sharing API.
 */
public class AlbumNC {
  /** Sync states, as the album card shows them. */
  public static final int STATE_NOT_SYNCED = 0;
  public static final int STATE_PREPARING = 1;
  public static final int STATE_NETWORK_ERROR = 2;
  public static final int STATE_UP_TO_DATE = 3;
  public static final int STATE_ERROR = 4;
  public static final int STATE_SYNCING = 5;

  static final String REMOTE_ROOT = "Souvenirs";
  private static final String SHARES_API = "ocs/v2.php/apps/files_sharing/api/v1/shares";

  /**
   * One thread for all albums keeps server calls in the order they were launched.
   */
  private static final ExecutorService executor = Executors.newSingleThreadExecutor();
  /**
   * A stalled server fails with an IOException after 10 s to connect or 30 s between reads, which
   * shows as STATE_NETWORK_ERROR.
   */
  private static final OkHttpClient client = new OkHttpClient.Builder()
      .connectTimeout(10, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();

  private final Album album;
  /**
   * Changed from the executor's thread, hence postValue there; only launchSync sets it directly.
   */
  private final MutableLiveData<Integer> ldState = new MutableLiveData<>(STATE_NOT_SYNCED);
  private final MutableLiveData<Boolean> ldIsShared = new MutableLiveData<>(false);

  public AlbumNC(Album album) {
    this.album = album;
  }

  public LiveData<Integer> getLdState() {
    return ldState;
  }

  public LiveData<Boolean> getLdIsShared() {
    return ldIsShared;
  }

  /** The server answered, but not with success. */
  static class RefusedException extends IOException {
    RefusedException(Response response) {
      // The message is the method, URL and status code, for example "MKCOL <url>: 403".
      super(response.request().method() + " " + response.request().url() + ": " + response.code());
    }
  }

  /** Uploads the album in the background, then reads its share state. */
  public void launchSync() {
    // setValue, so this must run on the main thread; the background sync then moves on with
    // postValue.
    ldState.setValue(STATE_PREPARING);
    executor.execute(this::sync);
  }

  /** Reads the album's share state in the background. */
  public void launchShareCheck() {
    executor.execute(() -> {
      try {
        // On failure the shared flag keeps its old value; only the log shows the error.
        ldIsShared.postValue(!shareIds().isEmpty());
      } catch (IOException e) {
        Log.w("AlbumNC", "Share check failed", e);
      }
    });
  }

  /** Reads in the background whether the server holds the album's files as they are here. */
  public void launchStateCheck() {
    executor.execute(() -> {
      try {
        ldState.postValue(isOnServer(album.getDir(), folderUrl().build()) ? STATE_UP_TO_DATE : STATE_NOT_SYNCED);
      } catch (IOException e) {
        showFailure(e);
      }
    });
  }

  void sync() {
    try {
      // The Souvenirs root must exist before the album folder under it can be made; on an existing
      // folder the server answers 405, which mkcol accepts.
      mkcol(davUrl().build());
      HttpUrl folder = folderUrl().build();
      mkcol(folder);
      // STATE_PREPARING covers the folder creation, STATE_SYNCING the uploads.
      ldState.postValue(STATE_SYNCING);
      upload(album.getDir(), folder);
      ldState.postValue(STATE_UP_TO_DATE);
      // If reading the shares fails, the catch replaces STATE_UP_TO_DATE with a failure state even
      // though the upload succeeded.
      ldIsShared.postValue(!shareIds().isEmpty());
    } catch (IOException e) {
      showFailure(e);
    }
  }

  /** Shows a failed server call as the sync state: refused by the server, or not reaching it. */
  private void showFailure(IOException e) {
    Log.w("AlbumNC", "Nextcloud call failed", e);
    // Only a RefusedException means the server answered with an error status. Any other
    // IOException, such as a timeout, an unknown host or an unusable server setting from
    // serverUrl, counts as a network error.
    ldState.postValue(e instanceof RefusedException ? STATE_ERROR : STATE_NETWORK_ERROR);
  }

  /**
   * Mirrors dir depth first, making each remote subfolder before sending its files. Every file is
   * sent in full each time, and remote files with no local counterpart are left in place.
   */
  private void upload(File dir, HttpUrl remote) throws IOException {
    File[] files = dir.listFiles();
    for (File file : files == null ? new File[0] : files) {
      HttpUrl url = remote.newBuilder().addPathSegment(file.getName()).build();
      if (file.isDirectory()) {
        mkcol(url);
        upload(file, url);
      } else {
        // Only the status matters, so the body is closed at once; call throws on an error status,
        // which stops the whole upload.
        call(request(url).put(RequestBody.create(MediaType.get("application/octet-stream"), file)).build()).close();
      }
    }
  }

  /**
   * Whether every file under dir is in the remote folder with the same size, one PROPFIND of
   * depth 1 per folder.
   */
  private boolean isOnServer(File dir, HttpUrl remote) throws IOException {
    // Each remote entry's decoded path, with its size; -1 for a folder.
    Map<List<String>, Long> sizes = new HashMap<>();
    // No body: the server answers with all the usual properties, sizes and folder marks among them.
    try (Response response = client.newCall(request(remote).header("Depth", "1").method("PROPFIND", null).build()).execute()) {
      // A missing remote folder means the album has not been synced yet, which is not an error.
      if (response.code() == 404) {
        return false;
      }
      if (!response.isSuccessful()) {
        throw new RefusedException(response);
      }
      XmlPullParser parser = Xml.newPullParser();
      // Namespace processing lets elements be matched on the DAV: namespace itself, whatever
      // prefix the server chose.
      parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
      parser.setInput(response.body().charStream());
      List<String> path = null;
      for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
        // Only start tags in the DAV: namespace matter; everything else in the multistatus reply
        // is skipped.
        if (event != XmlPullParser.START_TAG || !"DAV:".equals(parser.getNamespace())) {
          continue;
        }
        if (parser.getName().equals("href")) {
          // Resolving the server-relative href against remote and dropping trailing slashes gives
          // decoded segments equal to those addPathSegment builds. A folder href ending "/a/" thus
          // yields the same list as remote plus "a", and "%20" matches a space in a file name.
          HttpUrl entry = remote.resolve(parser.nextText().trim().replaceAll("/+$", ""));
          if (entry == null) {
            throw new IOException("Unreadable folder listing");
          }
          // Each response element's href comes before its properties, so the collection and
          // getcontentlength tags that follow are filed under this path.
          path = entry.pathSegments();
        } else if (parser.getName().equals("collection")) {
          sizes.put(path, -1L);
        } else if (parser.getName().equals("getcontentlength")) {
          String length = parser.nextText().trim();
          // An empty length is not recorded.
          if (!length.isEmpty()) {
            sizes.put(path, Long.parseLong(length));
          }
        }
      }
    } catch (XmlPullParserException | NumberFormatException e) {
      throw new IOException("Unreadable folder listing", e);
    }
    // Only local files are checked; extra files on the server do not make the album out of date.
    File[] files = dir.listFiles();
    for (File file : files == null ? new File[0] : files) {
      HttpUrl url = remote.newBuilder().addPathSegment(file.getName()).build();
      Long size = sizes.get(url.pathSegments());
      // A file matches only with an equal size; for example, a 2048-byte photo needs
      // getcontentlength 2048 at its path. A folder must be marked -1 and must match recursively,
      // with one more PROPFIND per level.
      boolean same = file.isDirectory() ? size != null && size == -1 && isOnServer(file, url)
          : size != null && size == file.length();
      if (!same) {
        return false;
      }
    }
    return true;
  }

  /** Creates a remote folder; one that exists already is fine. */
  private void mkcol(HttpUrl url) throws IOException {
    Response response = client.newCall(request(url).method("MKCOL", null).build()).execute();
    response.close();
    // 405 (Method Not Allowed) is the WebDAV answer for a folder that already exists. The response
    // is closed first because only its status code is read.
    if (!response.isSuccessful() && response.code() != 405) {
      throw new RefusedException(response);
    }
  }

  /**
   * Deletes the album's shares on the server. Blocks: call it off the main thread.
   *
   * @return whether the server deleted them
   */
  public boolean deleteShare() {
    try {
      List<String> ids = shareIds();
      // With no shares the flag is not touched, and the caller gets false.
      if (ids.isEmpty()) {
        return false;
      }
      for (String id : ids) {
        HttpUrl url = serverUrl().addPathSegments(SHARES_API).addPathSegment(id).build();
        // Shares are deleted one by one; the first refusal stops the loop, leaves the later shares
        // in place and returns false.
        call(request(url).header("OCS-APIRequest", "true").delete().build()).close();
      }
      ldIsShared.postValue(false);
      return true;
    } catch (IOException e) {
      Log.w("AlbumNC", "Share deletion failed", e);
      return false;
    }
  }

  /** The ids of the shares of the album's folder; none when the folder is not on the server. */
  List<String> shareIds() throws IOException {
    // The path is the album folder relative to the user's files, the same folder that folderUrl
    // addresses over WebDAV.
    HttpUrl url = serverUrl().addPathSegments(SHARES_API).addQueryParameter("format", "json")
        .addQueryParameter("path", "/" + REMOTE_ROOT + "/" + album.getDir().getName()).build();
    List<String> ids = new ArrayList<>();
    try (Response response = client.newCall(request(url).header("OCS-APIRequest", "true").build()).execute()) {
      // The server answers 404 for a path it does not have, which here means no shares.
      if (response.code() == 404) {
        return ids;
      }
      if (!response.isSuccessful()) {
        throw new RefusedException(response);
      }
      // The OCS envelope holds the share list under ocs.data, each entry carrying its id.
      JSONArray data = new JSONObject(response.body().string()).getJSONObject("ocs").getJSONArray("data");
      for (int i = 0; i < data.length(); i++) {
        ids.add(data.getJSONObject(i).getString("id"));
      }
    } catch (JSONException e) {
      throw new IOException("Unreadable share list", e);
    }
    return ids;
  }

  /**
   * On success the response is open and the caller must close it; on an error status it is closed
   * here before throwing.
   */
  private Response call(Request request) throws IOException {
    Response response = client.newCall(request).execute();
    if (!response.isSuccessful()) {
      response.close();
      throw new RefusedException(response);
    }
    return response;
  }

  private static Request.Builder request(HttpUrl url) {
    // Basic credentials go with every request up front, rather than after an authentication
    // challenge.
    return new Request.Builder().url(url)
        .header("Authorization", Credentials.basic(NCUtils.getUser(), NCUtils.getPassword()));
  }

  private static HttpUrl.Builder serverUrl() throws IOException {
    // The trailing slash makes the path segments added later go below any path in the server
    // setting instead of replacing its last segment.
    HttpUrl server = HttpUrl.parse(NCUtils.getServer() + "/");
    if (server == null) {
      throw new IOException("No valid Nextcloud server in the settings");
    }
    return server.newBuilder();
  }

  private static HttpUrl.Builder davUrl() throws IOException {
    // addPathSegment encodes the user name as a single segment, so characters such as a slash in
    // it stay inside that segment.
    return serverUrl().addPathSegments("remote.php/dav/files").addPathSegment(NCUtils.getUser())
        .addPathSegment(REMOTE_ROOT);
  }

  private HttpUrl.Builder folderUrl() throws IOException {
    // Folder names are unique within files/albums, so each album maps to its own remote folder.
    return davUrl().addPathSegment(album.getDir().getName());
  }
}
