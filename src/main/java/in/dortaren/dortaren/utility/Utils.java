package in.dortaren.dortaren.utility;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

public class Utils {

    /**
     * A response succeeded when its "status" is "success", in any case.
     */
    public static boolean isSuccess(String status) {
        return "success".equalsIgnoreCase(status);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows an information dialog with a single OK button that closes it. The context must be an
     * Activity with an AppCompat theme.
     */
    public static void selectBazaarTypeDialog(Context context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Opens a WhatsApp chat link for the number as given (no country code is added).
     */
    public static void openWhatsApp(Context context, String number) {
        String url = "https://api.whatsapp.com/send?phone=" + number;
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        context.startActivity(i);
    }
}
