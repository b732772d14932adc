package app.images;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.links.DownloadableImage;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Loads a DownloadableImage into an ImageView: the placeholder at once, then the image fetched
 * from its URL on a background thread. A view that is given another image meanwhile (a recycled
 * row) does not get the older one.
 */
public final class ImageAdapter {
  private static final OkHttpClient CLIENT = new OkHttpClient();

  private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2, runnable -> {
    Thread thread = new Thread(runnable, "image-loader");
    thread.setDaemon(true);
    return thread;
  });

  private static final Handler MAIN = new Handler(Looper.getMainLooper());

  /**
   * The URL last given to each view (null for none); read and written on the main thread only.
   */
  private static final Map<ImageView, String> PENDING = new WeakHashMap<>();

  private ImageAdapter() {
  }

  public static void loadImage(ImageView view, DownloadableImage image) {
    String url = image == null ? null : image.getUrl();
    PENDING.put(view, url);
    Integer placeholder = image == null ? null : image.getPlaceholder();
    if (placeholder != null) {
      view.setImageResource(placeholder);
    } else {
      view.setImageDrawable(null);
    }
    if (url == null) {
      return;
    }
    EXECUTOR.execute(() -> {
      Bitmap bitmap = fetch(url);
      if (bitmap != null) {
        MAIN.post(() -> {
          if (url.equals(PENDING.get(view))) {
            view.setImageBitmap(bitmap);
          }
        });
      }
    });
  }

  /**
   * Null when the request fails or the body is no image; the placeholder then stays.
   */
  private static Bitmap fetch(String url) {
    try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
      ResponseBody body = response.body();
      if (!response.isSuccessful() || body == null) {
        return null;
      }
      return BitmapFactory.decodeStream(body.byteStream());
    } catch (IOException | IllegalArgumentException e) {
      return null;
    }
  }
}
