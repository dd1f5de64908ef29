/* Shim (AndroidX ViewModelProvider): the name the first commit's merged classes give it; l is get. */
package i;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

public class ViewModelProvider extends androidx.lifecycle.ViewModelProvider {
    public ViewModelProvider(ViewModelStoreOwner owner) {
        super(owner);
    }

    public <T extends ViewModel> T l(Class<T> modelClass) {
        return get(modelClass);
    }
}
