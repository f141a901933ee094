package app.norsalin
