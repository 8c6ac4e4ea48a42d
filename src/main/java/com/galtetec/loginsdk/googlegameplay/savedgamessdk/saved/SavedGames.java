/*
 * Reads and writes one Google Play Games snapshot named "Save" for the activity from GameConfig. A
 * read opens that snapshot, creating it if needed, keeps it in openedSnapshot, and passes its
 * bytes to a LoadSnapshotCallBacks. A write always reopens first, and only after the open succeeds
 * does it write the bytes, cover image and description into openedSnapshot and commit. That shared
 * field links the two steps, so each commit depends on the open that came just before it. Other
 * helpers launch the snapshot picker, turn its result into mCurrentSaveName, and settle conflicts
 * by picking the newer snapshot, with a retry cap.
 */
package com.galtetec.loginsdk.googlegameplay.savedgamessdk.saved;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.galtetec.interactivesdk.config.GameConfig;
import com.galtetec.interactivesdk.utils.Utils;

import java.io.IOException;
import java.math.BigInteger;
import java.util.Random;

public class SavedGames {
    /**
     * Shared instance created lazily by getInstance; the constructor is public, so separately
     * created instances each keep their own openedSnapshot.
     */
    private static SavedGames savedGames;
    /**
     * Request code sent with the picker intent in showSavedGamesUI; the activity gets it back
     * together with the picker result.
     */
    private static final int RC_SAVED_GAMES = 9009;

    /**
     * Set by onGamesResult, but every open and commit in this class uses saveName, not this field.
     */
    private String mCurrentSaveName = "snapshotTemp";
    private final String saveName = "Save";
    /**
     * 等待解决快照冲突的最大重试次数。
     */
    private static final int MAX_SNAPSHOT_RESOLVE_RETRIES = 10;
    private final String TAG = "savedGames";
    /**
     * Written in the loadSnapshots continuation and read by writeSnapshots; after commitAndClose
     * it still refers to the closed snapshot until the next open replaces it.
     */
    private Snapshot openedSnapshot;

    public SavedGames() {

    }

    public static SavedGames getInstance() {
        if (savedGames == null) {
            savedGames = new SavedGames();
        }
        return savedGames;
    }

    /**
     * Reopens "Save" so openedSnapshot holds a newly opened snapshot, then saves; a failed open
     * reports its error instead.
     */
    private void loadSnapshot(byte[] savedData, Bitmap coverImage, String desc, @NonNull SaveSnapshotCallBacks saveSnapshotCallBacks) {
        // The bytes from the reopen are ignored, because only the refreshed openedSnapshot matters
        // here; a read that hit IOException still succeeds with null, so the save goes ahead.
        loadSnapshots().addOnSuccessListener(new OnSuccessListener<byte[]>() {
            @Override
            public void onSuccess(byte[] bytes) {
                Utils.log("重新获取存档成功");
                saveSnapshot(savedData, coverImage, desc, saveSnapshotCallBacks);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Utils.log("重新获取存档失败");
                saveSnapshotCallBacks.onError(e.getMessage());
            }
        });

    }

    /**
     * Opens the fixed name "Save", creating it if absent, and caches the open snapshot in
     * openedSnapshot for writeSnapshots. The task yields null when reading the contents throws
     * IOException.
     */
    private Task<byte[]> loadSnapshots() {
        // The failure listener only logs, and the same failed task still flows into continueWith.
        return PlayGames.getSnapshotsClient(GameConfig.getActivity()).open(saveName, true, SnapshotsClient.RESOLUTION_POLICY_MOST_RECENTLY_MODIFIED).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Log.e(TAG, "Error while opening Snapshot.1234", e);
            }
        }).continueWith(new Continuation<SnapshotsClient.DataOrConflict<Snapshot>, byte[]>() {
            @Override
            public byte[] then(@NonNull Task<SnapshotsClient.DataOrConflict<Snapshot>> task) throws Exception {
                // On a failed open, getResult throws, so the returned task fails too and
                // openedSnapshot keeps its previous value.
                Snapshot snapshot = task.getResult().getData();
                openedSnapshot = snapshot;
                // Opening the snapshot was a success and any conflicts have been resolved.
                try {
                    // Extract the raw data from the snapshot.
                    Log.e(TAG, "yes" + snapshot.getSnapshotContents().readFully().length + "::::");
                    return snapshot.getSnapshotContents().readFully();
                } catch (IOException e) {
                    Log.e(TAG, "Error while reading Snapshot. 123", e);
                }
                // A null result counts as success, so loadSnapshot hands null bytes to successful.
                return null;
            }
        });
    }

    /**
     * Reads only the intent extras; requestCode and resultCode are not examined. A null intent, or
     * one with neither extra, leaves mCurrentSaveName unchanged.
     */
    private void onGamesResult(int requestCode, int resultCode, Intent intent) {
        if (intent == null) return;
        if (intent.hasExtra("com.google.android.gms.games.SNAPSHOT_METADATA")) {
            // 加载选定的快照。
            SnapshotMetadata snapshotMetadata = intent.getParcelableExtra("com.google.android.gms.games.SNAPSHOT_METADATA");
            mCurrentSaveName = snapshotMetadata.getUniqueName();
        } else if (intent.hasExtra("com.google.android.gms.games.SNAPSHOT_NEW")) {
            // 创建新快照。
            String unique = new BigInteger(281, new Random()).toString(13);
            mCurrentSaveName = "snapshotTemp" + "-" + unique;
        }
    }

    /**
     * 如果快照已打开且没有冲突，则此帮助程序将返回一个快照。
     * 如果存在快照冲突，则此方法将通过选择最后修改时间较新的快照来解决冲突。
     *
     * @param dataOrConflict 打开调用的结果，从中快照内容或检测到冲突检索
     * @param retryCount     到目前为止解决当前冲突的尝试次数（从零开始）
     * @return 解析为打开的快照或异常的任务。超过最大重试次数仍无法解决冲突时抛出异常。
     */
    private Task<Snapshot> processSnapshotOpenResult(SnapshotsClient.DataOrConflict<Snapshot> dataOrConflict, final int retryCount) {

        // Without a conflict the data is wrapped in an already completed task, so both branches
        // return a Task.
        if (!dataOrConflict.isConflict()) {
            // 在打开快照时没有遇到任何冲突。
            TaskCompletionSource<Snapshot> source  = new TaskCompletionSource<>();
            source.setResult(dataOrConflict.getData());
            return source.getTask();

        }

        // 此时存在冲突，我们需要首先解决它（异步）。
        SnapshotsClient.SnapshotConflict conflict = dataOrConflict.getConflict();
        Snapshot snapshot = conflict.getSnapshot();
        Snapshot conflictSnapshot = conflict.getConflictingSnapshot();

        // Resolve between conflicts by selecting the newest of the conflicting snapshots.
        Snapshot resolvedSnapshot = snapshot;

        // On equal timestamps the snapshot from getSnapshot is kept; for timestamps 1000 and 2000
        // the conflicting one (2000) wins.
        if (snapshot.getMetadata().getLastModifiedTimestamp() <
                conflictSnapshot.getMetadata().getLastModifiedTimestamp()) {
            resolvedSnapshot = conflictSnapshot;
        }

        return PlayGames.getSnapshotsClient(GameConfig.getActivity())
                .resolveConflict(conflict.getConflictId(), resolvedSnapshot)
                .continueWithTask(new Continuation<SnapshotsClient.DataOrConflict<Snapshot>, Task<Snapshot>>() {
                    @Override
                    public Task<Snapshot> then(@NonNull Task<SnapshotsClient.DataOrConflict<Snapshot>> task) throws Exception {
                        // With retryCount starting at 0, the recursion reaches 10 after ten
                        // resolves, and the resolve made at 10 is followed by the exception, so at
                        // most eleven resolveConflict calls occur. If a resolve itself fails,
                        // task.getResult throws and the returned task fails.
                        if (retryCount < MAX_SNAPSHOT_RESOLVE_RETRIES) {
                            // 继续冲突解决循环。
                            return processSnapshotOpenResult(task.getResult(), retryCount + 1);
                        } else {
                            // 多次尝试，但无法解决冲突
                            throw new Exception("Could not resolve snapshot conflicts");
                        }
                    }
                });
    }

    /**
     * Reports the string "yes" on a committed write and passes the exception message, which may be
     * null, on failure.
     */
    private void saveSnapshot(byte[] savedData, Bitmap coverImage, String desc, SaveSnapshotCallBacks saveSnapshotCallBacks) {
        writeSnapshots(savedData, coverImage, desc).addOnSuccessListener(new OnSuccessListener<SnapshotMetadata>() {
            @Override
            public void onSuccess(SnapshotMetadata snapshotMetadata) {
                Log.e("savedGames", "存档成功");
                saveSnapshotCallBacks.successful("yes");
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Log.e("savedGames", "存档失败");
                saveSnapshotCallBacks.onError(e.getMessage());
            }
        });
    }

    private void showSavedGamesUI() {
        SnapshotsClient snapshotsClient = PlayGames.getSnapshotsClient(GameConfig.getActivity());
        // Picker titled "See My Saves" with the add and delete buttons enabled, showing at most 5
        // snapshots.
        snapshotsClient.getSelectSnapshotIntent("See My Saves",
                true, true, 5).
                addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        GameConfig.getActivity().startActivityForResult(intent, RC_SAVED_GAMES);
                    }
                });

    }

    /**
     * Requires openedSnapshot to hold a snapshot that is still open. commitAndClose closes it, so
     * each write needs a fresh open first, which is why writeSnapshot reopens before saving.
     */
    private Task<SnapshotMetadata> writeSnapshots(byte[] data, Bitmap image, String desc) {
        // 将存档数据写入当前打开的快照。

        openedSnapshot.getSnapshotContents().writeBytes(data);

        // 设置快照的封面图片和描述。
        SnapshotMetadataChange metadataChange = new SnapshotMetadataChange.Builder()
                .setCoverImage(image)
                .setDescription(desc)
                .build();

        SnapshotsClient snapshotsClient = PlayGames.getSnapshotsClient(GameConfig.getActivity());
        Log.e("savedGames", "开始提交保存");
        // The returned task completes with the committed metadata; the snapshot is closed whether
        // or not later code reuses openedSnapshot.
        return snapshotsClient.commitAndClose(openedSnapshot, metadataChange);
    }

    /**
     * Any open failure is reported only as "no", and the exception message is dropped.
     */
    public void loadSnapshot(@NonNull LoadSnapshotCallBacks loadSnapshotCallBacks) {
        loadSnapshots().addOnSuccessListener(new OnSuccessListener<byte[]>() {
            @Override
            public void onSuccess(byte[] bytes) {
                loadSnapshotCallBacks.successful(bytes);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                loadSnapshotCallBacks.onError("no");
            }
        });
    }

    /**
     * Delegates to the private overload, so every write begins with a fresh open of "Save".
     */
    public void writeSnapshot(byte[] savedData, Bitmap coverImage, String desc, SaveSnapshotCallBacks saveSnapshotCallBacks) {
        loadSnapshot(savedData, coverImage, desc, saveSnapshotCallBacks);
    }

}
