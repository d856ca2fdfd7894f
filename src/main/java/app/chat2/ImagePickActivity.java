/*
 * Chat fragment variant that serves as its own data provider, reporting item type 11, and passes
 * an image picked under request code 12 to handleImageUri.
 */
package app.chat2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.data.ChatDataSource;

public class ImagePickActivity extends ChatFragment implements ChatFragment.DataProvider {

  @Override
  public void initDataLoad() {
    // The provider is set before the base load runs, so that load can use it.
    setDataProvider(this);
    super.initDataLoad();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

  }

  @Override
  public ChatDataSource getDataSource() {
    return new ItemTypeProvider();
  }


  public final class ItemTypeProvider implements ChatDataSource {
    @Override
    public int getItemType() {
      return 11;
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a successful result for request code 12 that carries a non-null Uri is handled;
    // anything else is ignored.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case 12:
          if (data != null) {
            Uri imageUri = data.getData();
            if(imageUri != null) {
              handleImageUri(imageUri);
            }
          }
          return;
      }
    }
  }
}
