/*
 * Rewrites file and content Uris so they point at redirected locations. File paths go through a
 * native path replacement, and content Uris whose authority resolves to a provider through the
 * plugin service are wrapped in a proxy Uri. The Bundle and Intent walkers apply this to data,
 * clip data and extras, recursing into nested Bundles and Intents and writing back only Uris that
 * came out rewritten.
 */
package unnamed;

import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.dralerio.droidplugin.hook.NativeHookFactory;
import com.dralerio.droidplugin.service.proxy.ContentProviderProxy;

import java.io.File;

public final class UriRewriter {
   // Returns the rewritten uri, or null when the uri needs no rewriting
   @Nullable
   public static Uri rewriteUri(@Nullable Uri uri) {
      Uri result = null;
      if(uri != null && "file".equals(uri.getScheme())) {
         String path = NativeHookFactory.nativeReplacePath(uri.getPath());
         // An empty replacement path leaves result null, meaning the caller keeps the original
         // uri.
         if(!TextUtils.isEmpty(path)) {
            result = Uri.fromFile(new File(path));
         }
      } else if(uri != null && TextUtils.equals(uri.getScheme(), "content")) {
         String authority = uri.getAuthority();
         if(authority != null) {
            ProviderInfo info = null;
            try {
               info = PluginServiceClient.getInstance().resolveContentProvider(-2, authority, Integer.valueOf(0), DockerService.getDefaultPid());
            } catch (Exception ignored) {
               ;
            }
            if(info != null) {
               result = ContentProviderProxy.proxyUri(DockerService.getDefaultPid(), authority, uri, DockerService.getProcessName());
            }
         }
      }

      return result;
   }

   public static void rewriteBundleUris(@NonNull Bundle bundle) {
      for(String key : bundle.keySet()) {
         Object value = bundle.get(key);
         // Nested Bundles and Intents are rewritten in place, so only Uri values need to be put
         // back.
         if(value instanceof Bundle) {
            rewriteBundleUris((Bundle)value);
         }

         if(value instanceof Intent) {
            rewriteIntentUris((Intent)value);
         }

         if(value instanceof Uri) {
            Uri rewritten = rewriteUri((Uri)value);
            if(rewritten != null) {
               bundle.putParcelable(key, rewritten);
            }
         }
      }
   }

   public static void rewriteIntentUris(@NonNull Intent intent) {
      Uri data = rewriteUri(intent.getData());
      if(data != null) {
         // setDataAndType keeps the original MIME type, which setData alone would clear.
         intent.setDataAndType(data, intent.getType());
      }

      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
         ClipData clipData = intent.getClipData();
         if(clipData != null && clipData.getItemCount() > 0) {
            ClipData.Item firstItem = clipData.getItemAt(0);
            Uri firstUri = firstItem.getUri();
            if(firstUri != null) {
               Uri newFirstUri = rewriteUri(firstUri);
               // The clip data is rebuilt only when the first item's Uri is rewritten; otherwise
               // it is kept as is.
               if(newFirstUri != null && newFirstUri != firstUri) {
                  // ClipData items can't be changed in place, so a new ClipData with the same
                  // description is built, keeping each item's text, html text and intent.
                  ClipData newClipData = new ClipData(clipData.getDescription(), new ClipData.Item(firstItem.getText(), firstItem.getHtmlText(), firstItem.getIntent(), newFirstUri));

                  for(int index = 1; index < clipData.getItemCount(); ++index) {
                     ClipData.Item item = clipData.getItemAt(index);
                     Uri itemUri = item.getUri();
                     if(itemUri != null) {
                        Uri rewritten = rewriteUri(itemUri);
                        if(rewritten != null) {
                           itemUri = rewritten;
                        }
                     }

                     // Items without a Uri, or whose Uri needs no rewrite, keep their original
                     // Uri.
                     newClipData.addItem(new ClipData.Item(item.getText(), item.getHtmlText(), item.getIntent(), itemUri));
                  }

                  intent.setClipData(newClipData);
               }
            }
         }
      }

      Bundle extras = intent.getExtras();
      if(extras != null) {
         for(String key : extras.keySet()) {
            Object value = extras.get(key);
            if(value instanceof Bundle) {
               rewriteBundleUris((Bundle)value);
            }

            if(value instanceof Intent) {
               rewriteIntentUris((Intent)value);
            }

            if(value instanceof Uri) {
               Uri rewritten = rewriteUri((Uri)value);
               if(rewritten != null) {
                  // Replacements go through intent.putExtra so they land on the Intent itself
                  // rather than only on the Bundle read above.
                  intent.putExtra(key, rewritten);
               }
            }
         }
      }
   }
}
