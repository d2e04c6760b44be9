// Stand-in of the LikeButton library's OnLikeListener (not on Maven Central) for the detail page and the old result list.
package com.like;

public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
