package AlertDialogs;

import androidx.appcompat.app.AppCompatActivity;

/** Base class of every activity of the app. */
public class AppContext extends AppCompatActivity {
}
