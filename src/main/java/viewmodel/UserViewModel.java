package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import keys.KeyRepository;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import user.UserEntity;

/** The stored user's three values for the page: username (primary), password, uuid. */
public final class UserViewModel extends ViewModel {
    public final KeyRepository keys;
    public final MutableLiveData<Object> primary = new MutableLiveData<>();
    public final MutableLiveData<Object> secondary = new MutableLiveData<>();
    public final MutableLiveData<Object> tertiary = new MutableLiveData<>();
    /** The stored user is written one job at a time, in the order asked, so the latest values land last. */
    private final CoroutineDispatcher storage = Dispatchers.getIO().limitedParallelism(1);

    public UserViewModel(KeyRepository keys) {
        this.keys = keys;
        viewmodels.MainViewModel.inBackground(this, () -> {
            UserEntity user = keys.getCredentials();
            primary.postValue(user.username);
            secondary.postValue(user.password);
            tertiary.postValue(user.uuid);
        });
    }

    /** Sets one of the three values and stores the user with it. */
    public final void set(MutableLiveData<Object> field, String value) {
        field.setValue(value);
        String username = (String) primary.getValue();
        String password = (String) secondary.getValue();
        String uuid = (String) tertiary.getValue();
        viewmodels.MainViewModel.inBackground(this, storage, () -> {
            UserEntity user = keys.getCredentials();
            keys.save(new UserEntity(user.uid, username, password, uuid));
        });
    }

    /** Logs the user out: the stored user is forgotten, and the values become those of no stored user. */
    public final void logout() {
        primary.setValue("");
        secondary.setValue("");
        tertiary.setValue("");
        viewmodels.MainViewModel.inBackground(this, storage, keys::clear);
    }
}
