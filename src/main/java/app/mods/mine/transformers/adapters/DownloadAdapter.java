/*
 * Lists every file of one MapInfo addon as a row whose button first downloads the file into a maps
 * folder on external storage, then opens it through an ACTION_VIEW intent once the
 * com.mojang.minecraftpe package is found. Download state persists in default SharedPreferences
 * under keys of the form id_file_saved, and bindViewHolder checks that flag against whether the
 * file still exists. DownloadTask fetches on a background thread and writes through mapFile. Back
 * on the UI thread it records the flags, rewires the button and asks the DetailActivity for a
 * rewarded ad, or shows a toast on failure.
 */
package app.mods.mine.transformers.adapters;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.mods.mine.transformers.R;
import app.mods.mine.transformers.activity.DetailActivity;
import app.mods.mine.transformers.model.MapInfo;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadAdapter extends RecyclerView.Adapter {

    Context context;

    MapInfo addon;

    /**
     * Static, so each new adapter overwrites it for every instance; DownloadTask and mapFile
     * resolve files against it. It is the external storage root, then the package name, then maps.
     */
    public static String mapsDirectory;

    DetailActivity activity;

    /**
     * The context must be a DetailActivity or the cast throws ClassCastException; the activity is
     * used for startActivity, permission requests and the rewarded ad.
     */
    public DownloadAdapter(Context context, MapInfo addon){
        this.context = context;
        this.addon = addon;
        mapsDirectory = Environment.getExternalStorageDirectory()
                .toString() + "/"+ context.getPackageName() + "/" + "maps";

        this.activity = (DetailActivity) context;
    }
    @Override
    public DownloadViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return newViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindViewHolder((DownloadViewHolder) holder, i);
    }

    @Override
    public int getItemCount() {
        // One row per file name; row i describes addon.getFiles()[i].
        return addon.getFiles().length;
    }

    public void bindViewHolder(final DownloadViewHolder holder, int i) {
        // A recycled holder may still show another row's install look, so every bind starts from
        // the download look before the saved flag decides otherwise.
        holder.fileName.setText(addon.getFiles()[i]);
        holder.button.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_download));
        holder.icon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.download_white));
        holder.statusText.setText(R.string.download);

        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);

        // Three outcomes: flag set and file present gives the install button; flag set but file
        // gone clears the flag and falls back to downloading; flag unset downloads.
        if(mPrefs.getInt(addon.getId() + "_" + addon.getFiles()[i] + "_saved", 0) == 1){
            if(!new File(mapsDirectory + "/" + addon.getFiles()[i]).exists()){

                // Clearing the flag keeps a deleted file from showing as installable on later
                // binds.
                mPrefs.edit().putInt(addon.getId() + "_" + addon.getFiles()[i] + "_saved", 0).apply();

                holder.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The address is built at click time from the addon id and the file name,
                        // and each click starts a new task.
                        new DownloadTask(holder).execute("https://files.example/ftp/addons/" + addon.getId() + "/" + addon.getFiles()[holder.e()]);
                    }
                });
            }else{
                holder.button.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_install));
                holder.icon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.install_small_icon));
                holder.statusText.setText(R.string.btn_install_text);

                holder.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final PackageManager pm = context.getPackageManager();
                        // throws NameNotFoundException when Minecraft is not installed
                        try {
                            pm.getPackageInfo("com.mojang.minecraftpe", PackageManager.GET_ACTIVITIES);
                            // The file is shared as a content URI from the FileProvider with this
                            // authority, which has to match the provider the app declares.
                            Uri path = FileProvider.getUriForFile(context, "app.mods.mine.transformers.provider", new File(mapsDirectory + "/" + addon.getFiles()[holder.e()]));
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            MimeTypeMap mime = MimeTypeMap.getSingleton();
                            String type = mime.getMimeTypeFromExtension(getFileExtension(addon.getFiles()[holder.e()]));
                            intent.setDataAndType(path, type);
                            // setFlags replaces every earlier flag, so the read grant has to be
                            // added after it, or the viewing app could not open the content URI.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            try {
                                activity.startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                // ActivityNotFoundException means no installed app handles this
                                // MIME type.
                                Toast.makeText(context, "No handler for this type of file.", Toast.LENGTH_LONG).show();
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            Toast.makeText(context, "Please install Minecraft!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }else {
            holder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                        new DownloadTask(holder).execute("https://files.example/ftp/addons/" + addon.getId() + "/" + addon.getFiles()[holder.e()]);
                }
            });
        }
    }

    /**
     * Runs one download: onPreExecute and showResult run on the UI thread, doInBackground on a
     * worker thread. success and errorCode carry the outcome across, since doInBackground always
     * returns null.
     */
    @SuppressLint("StaticFieldLeak")
    class DownloadTask extends AsyncTask<String, String, String> {

        /**
         * Set only after the file has been fully written.
         */
        private boolean success = false;

        private File directory;

        private DownloadViewHolder holder;

        private String fileName;

        /**
         * 0 reports a network or missing-file failure, 1 a file that could not be written; stays 0
         * when nothing sets it.
         */
        private int errorCode;

        DownloadTask(DownloadViewHolder holder){
            this.holder = holder;
            // The name captured here is used both for the written file and for the saved flag in
            // showResult.
            this.fileName = addon.getFiles()[holder.e()];
        }

        @Override
        protected String doInBackground(String... aurl) {
            byte[] data = null;
            try {
                URL url = new URL(aurl[0]);

                // The length is read over its own connection, separate from the stream opened
                // below, so the file is requested twice; it is -1 when the server sends no length.
                int fileSize = url.openConnection().getContentLength();

                try (DataInputStream is = new DataInputStream(url.openStream())) {
                    // Unknown length: read 8192-byte chunks until end of stream. Known length, say
                    // 1000: allocate exactly 1000 bytes and readFully, which throws EOFException
                    // if fewer arrive.
                    if (fileSize < 0) {
                        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                        byte[] chunk = new byte[8192];
                        for (int n; (n = is.read(chunk)) != -1; ) buffer.write(chunk, 0, n);
                        data = buffer.toByteArray();
                    } else {
                        data = new byte[fileSize];
                        is.readFully(data);
                    }
                }

                // mapFile rejects names that leave the maps folder before anything is opened for
                // writing.
                try (DataOutputStream fos = new DataOutputStream( new FileOutputStream(mapFile(fileName)))) {
                    fos.write(data);
                    fos.flush();
                }

                success = true;
            }catch (FileNotFoundException ex){
                Log.e("Error: ", ex.getMessage());
                // the server has no such file when nothing was read; else the file can't be written
                errorCode = data == null ? 0 : 1;
            }catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                // Covers other read failures, including an EOFException from readFully and a name
                // rejected by mapFile.
                errorCode = 0;
                e.printStackTrace();
            }

            return null;
        }


        @Override
        protected void onPostExecute(String result) {
            showResult(result);
        }

        protected void onPreExecute() {
            directory = new File(mapsDirectory);

            // mkdirs also creates missing parent folders; its result is not checked, so a failure
            // here shows up later as a write error.
            if(!directory.exists()) directory.mkdirs();

            holder.statusText.setText(R.string.btn_downloading_text);
            super.onPreExecute();
        }

        protected void showResult(String result){
            if(success) {
                holder.button.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_install));
                holder.icon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.install_small_icon));
                holder.statusText.setText(R.string.btn_install_text);
                // The per-file key is the one bindViewHolder reads; the addon-level key is set
                // alongside it.
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                editor.putInt(addon.getId() + "_" + fileName + "_saved", 1).apply();
                editor.putInt(addon.getId() + "_saved", 1).apply();
                holder.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final PackageManager pm = context.getPackageManager();
                        // throws NameNotFoundException when Minecraft is not installed
                        try {
                            pm.getPackageInfo("com.mojang.minecraftpe", PackageManager.GET_ACTIVITIES);

                            Uri path = FileProvider.getUriForFile(context, "app.mods.mine.transformers.provider", new File(mapsDirectory + "/" + addon.getFiles()[holder.e()]));
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            MimeTypeMap mime = MimeTypeMap.getSingleton();
                            String type = mime.getMimeTypeFromExtension(getFileExtension(addon.getFiles()[holder.e()]));
                            intent.setDataAndType(path, type);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            try {
                                context.startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(context, "No handler for this type of file.", Toast.LENGTH_LONG).show();
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            Toast.makeText(context, "Please install Minecraft!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                // The rewarded ad is requested only after a successful download, once the button
                // is rewired.
                activity.showRewardedAd();
            }else{
                // On failure the row returns to the download look and keeps the download click
                // listener set in bind, so a tap retries.
                holder.button.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_download));
                holder.icon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.download_white));
                holder.statusText.setText(R.string.download);
                // errorCode 1 shows a storage-access toast and may ask for permissions; any other
                // code shows a check-your-connection toast.
                if(errorCode == 1) {
                    Toast.makeText(context, "Для скачивания необходим доступ к памяти телефона", Toast.LENGTH_SHORT).show();
                    if (android.support.v4.content.a_2.b(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            || android.support.v4.content.a_2.b(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                        // Activity.requestPermissions exists only from API 23, so older devices
                        // get no request; both storage permissions are asked for with request code
                        // 0.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                    }
                }else{
                    Toast.makeText(context, "Проверьте подключение к интернету", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    public DownloadViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.download_item, parent, false);
        return new DownloadViewHolder(itemView);
    }

    /**
     * Resolves a name inside mapsDirectory and compares canonical paths; the trailing separator
     * makes a sibling folder such as maps2 fail the prefix test. Example: ../x.zip resolves beside
     * maps, not under it, so IOException is thrown.
     */
    private File mapFile(String name) throws IOException {
        File base = new File(mapsDirectory);
        File file = new File(base, name);
        String basePath = base.getCanonicalPath() + File.separator;
        if (!file.getCanonicalPath().startsWith(basePath)) {
            throw new IOException("Invalid file name: " + name);
        }
        return file;
    }

    /**
     * Drops any query after ?, takes the text after the last dot, cuts it at the first % or /, and
     * lowercases it; returns null when there is no dot. Example: Map.MCWORLD?v=2 gives mcworld,
     * and a.b/c gives b.
     */
    private String getFileExtension(String url) {
        String extension = null;
        if (url.indexOf("?") > -1) {
            url = url.substring(0, url.indexOf("?"));
        }
        if (url.lastIndexOf(".") == -1) {
            return null;
        } else {
            String ext = url.substring(url.lastIndexOf(".") + 1);
            if (ext.indexOf("%") > -1) {
                ext = ext.substring(0, ext.indexOf("%"));
            }
            if (ext.indexOf("/") > -1) {
                ext = ext.substring(0, ext.indexOf("/"));
            }
            extension = ext.toLowerCase();

        }
        return extension;
    }

    class DownloadViewHolder extends RecyclerView.ViewHolder  {
        LinearLayout button;
        TextView statusText;
        ImageView icon;
        TextView fileName;

        DownloadViewHolder(View itemView) {
            super(itemView);
            button = itemView.findViewById(R.id.btnDownload);
            statusText = itemView.findViewById(R.id.tvDownload);
            icon = itemView.findViewById(R.id.ivDownload);
            fileName = itemView.findViewById(R.id.tvFileName);
        }
    }
}
