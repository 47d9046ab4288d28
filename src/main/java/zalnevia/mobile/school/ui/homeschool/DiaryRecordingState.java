/*
 * Holds the recording tied to a diary entry for TeacherLifeDiaryEditActivity: a file name string,
 * a local audio File, and the draft it came from. DiaryLoadCallback sets the file name to a built
 * URL, and sets the draft, when a saved recording exists.
 */
package zalnevia.mobile.school.ui.homeschool;

import java.io.File;

import zalnevia.mobile.school.model.LifeDiaryEdit;
import zalnevia.mobile.school.util.StringUtils;

class DiaryRecordingState
{
    private String fileName;
    private File audioFile;
    private LifeDiaryEdit draft;
    final TeacherLifeDiaryEditActivity activity;

    public DiaryRecordingState(TeacherLifeDiaryEditActivity teacherlifediaryeditactivity)
    {
        activity = teacherlifediaryeditactivity;
    }

    public File getAudioFile()
    {
        return audioFile;
    }

    public LifeDiaryEdit getDraft()
    {
        return draft;
    }

    public String getFileName()
    {
        return fileName;
    }

    public boolean hasFileName()
    {
        return StringUtils.isNotEmpty(getFileName());
    }

    public boolean isAudioMissing()
    {
        // Checks the disk on each call, so a file deleted after being set counts as missing. A
        // null file also counts as missing.
        return getAudioFile() == null || !getAudioFile().exists();
    }

    public void setAudioFile(File file)
    {
        audioFile = file;
    }

    public void setDraft(LifeDiaryEdit lifediaryedit)
    {
        draft = lifediaryedit;
    }

    public void setFileName(String name)
    {
        fileName = name;
    }
}
