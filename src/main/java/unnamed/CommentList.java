/*
 * Holds a list of Comment objects and an optional timestamp, created only through Builder because
 * the constructor is private. fromJson reads the "comments" array and the "timestamp" number, each
 * in its own try block, so a missing key leaves that part at the builder default instead of
 * failing the parse.
 */
package unnamed;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommentList {
  private static final String TAG = CommentList.class.getSimpleName();

  public static Builder newBuilder() {
    return new Builder();
  }

  private CommentList(Builder builder) {
    comments = builder.comments;
    timestamp = builder.timestamp;
    hasTimestamp = builder.hasTimestamp;
  }

  public static CommentList fromJson(JSONObject json) {
    Builder builder = CommentList.newBuilder();

    try {
      Vector commentsContainer = new Vector();
      JSONArray array = json.getJSONArray("comments");
      for (int i = 0, size = array.length(); i < size; ++i) {
        // Each element has its own try, so a bad entry is skipped alone: with three entries and
        // the second not a JSON object, the list holds two Comments.
        try {
          commentsContainer.add(Comment.fromJson((JSONObject) array.get(i)));
        }
        catch (Exception e) {
        }
      }
      builder.setComments(commentsContainer);
    }
    catch (Exception e) {
    }

    try {
      builder.setTimestamp(json.getLong("timestamp"));
    }
    catch (Exception e) {
    }

    return builder.build();
  }

  public static class Builder {
    /**
     * fromJson leaves this empty Vector in place when the "comments" key is absent, so comments is
     * not null after parsing.
     */
    private Vector comments = new Vector();
    private boolean hasComments = false;
    private long timestamp;
    private boolean hasTimestamp = false;

    private Builder() {
    }

    public Builder setComments(Vector comments) {
      if (!hasComments) {
        hasComments = true;
      }
      this.comments = comments;
      return this;
    }

    public Builder setTimestamp(long timestamp) {
      this.timestamp = timestamp;
      hasTimestamp = true;
      return this;
    }

    public CommentList build() {
      return new CommentList(this);
    }

  }

  public final Vector comments;
  public final long timestamp;
  public final boolean hasTimestamp;
}
