// Stands in for the device camera of the face detection screen: hands back the image file named by
// the system property smartcommunity.camera.image, else a plain generated picture.
package stub.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

public class FaceCamera {

    public static Bitmap takePicture() {
        String path = System.getProperty("smartcommunity.camera.image");
        if (path != null) {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                return bitmap;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.LTGRAY);
        return bitmap;
    }
}
