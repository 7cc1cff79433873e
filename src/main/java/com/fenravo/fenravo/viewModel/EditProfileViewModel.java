/*
 * Drives profile editing in steps: requestProfile loads the profile, getSignedUploadURLRequest
 * asks for an upload address, uploadImageFileRequest sends the chosen image there, and
 * requestUpdate posts the changed fields. Each step reports through its own LiveData, so the view
 * must start each step from the previous one's success. profileImage and imageUrl are plain state
 * the view keeps here, and it lasts as long as the view model, across configuration changes.
 */
package com.fenravo.fenravo.viewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fenravo.common.base.BaseViewModel;
import com.fenravo.common.base.IViewState;
import com.fenravo.fenravo.Model.EditProfileState;
import com.fenravo.fenravo.Model.GetFileURLState;
import com.fenravo.fenravo.Model.GetProfileState;
import com.fenravo.fenravo.Model.UpLoadState;
import com.fenravo.fenravo.network.ApiClient;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

public class EditProfileViewModel extends BaseViewModel {

    interface Api {
        @GET("student/profile")
        Call<GetProfileState> profile();

        @GET("student/profile/uploadUrl")
        Call<GetFileURLState> uploadUrl();

        @PUT
        Call<UpLoadState> upload(@Url String uploadURL, @Body RequestBody file);

        @POST("student/profile")
        Call<EditProfileState> update(@Body HashMap<String, String> fields);
    }

    private final Api api = ApiClient.create(Api.class);
    private final MutableLiveData<IViewState<GetProfileState>> profile = new MutableLiveData<>();
    private final MutableLiveData<IViewState<GetFileURLState>> fileURL = new MutableLiveData<>();
    private final MutableLiveData<IViewState<UpLoadState>> upload = new MutableLiveData<>();
    private final MutableLiveData<IViewState<EditProfileState>> update = new MutableLiveData<>();
    private File profileImage;
    /**
     * Starts empty rather than null.
     */
    private String imageUrl = "";

    public File getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(File profileImage) {
        this.profileImage = profileImage;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void requestProfile() {
        request(api.profile(), profile);
    }

    public void getSignedUploadURLRequest() {
        request(api.uploadUrl(), fileURL);
    }

    public void uploadImageFileRequest(String uploadURL) {
        request(api.upload(uploadURL, RequestBody.create(MediaType.parse("image/*"), profileImage)), upload);
    }

    public void requestUpdate(HashMap<String, String> fields) {
        request(api.update(fields), update);
    }

    public LiveData<IViewState<GetProfileState>> getGetProfileObserver() {
        return profile;
    }

    public LiveData<IViewState<GetFileURLState>> getGetFileURLObserver() {
        return fileURL;
    }

    public LiveData<IViewState<UpLoadState>> getUploadFileURLObserver() {
        return upload;
    }

    public LiveData<IViewState<EditProfileState>> getEditProfileObserver() {
        return update;
    }
}
