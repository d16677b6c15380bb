#!/bin/sh
# Stand-in for the Windows command mode.com, which zalmerio.drukarka.com runs to set the line:
#   mode.com PORT baud=N parity=y|n data=N stop=N xon=on|off
# applies the settings to PORT with stty and prints them.
port=$1
shift
opcje=""
for a in "$@"; do
    case $a in
        baud=*) opcje="$opcje ${a#baud=}" ;;
        parity=y) opcje="$opcje parenb" ;;
        parity=n) opcje="$opcje -parenb" ;;
        data=*) opcje="$opcje cs${a#data=}" ;;
        stop=2) opcje="$opcje cstopb" ;;
        stop=*) opcje="$opcje -cstopb" ;;
        xon=on) opcje="$opcje ixon ixoff" ;;
        xon=off) opcje="$opcje -ixon -ixoff" ;;
    esac
done
stty -F "$port" $opcje && echo "$port:$opcje"
