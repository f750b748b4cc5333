package n3

typealias v_2 = androidx.compose.ui.text.input.PasswordVisualTransformation
