package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.milania.libs.glide.GlideRequests;

/**
 * Each call returns a new GlideRequests built from the four given arguments.
 */
public final class GlideRequestsFactory implements xj.b {
    @NonNull
    @Override
    public rb a(@NonNull kb glide, @NonNull tj lifecycle, @NonNull yj treeNode, @NonNull Context context) {
        return new GlideRequests(glide, lifecycle, treeNode, context);
    }
}
