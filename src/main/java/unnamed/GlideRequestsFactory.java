/*
 * Supplies Glide's RequestManagerRetriever with a factory that builds GlideRequests objects from
 * the Glide instance, lifecycle, request tree node and context it is given.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.milania.libs.glide.GlideRequests;

public final class GlideRequestsFactory implements RequestManagerRetriever.RequestManagerFactory {
    @NonNull
    @Override
    public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        // Builds a new GlideRequests on every call and passes all four arguments through
        // unchanged.
        return new GlideRequests(glide, lifecycle, treeNode, context);
    }
}
