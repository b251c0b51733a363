package unnamed;

/**
 * <code style="color:#ff0000;">PlaceHolder</code>
 */class PlaceholderC {
}
